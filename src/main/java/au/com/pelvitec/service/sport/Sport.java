/*
 * Immutable description of one sport, holding display text, a discipline code, two drawable
 * resource ids and a position used for sorting.
 */
package au.com.pelvitec.service.sport;

public class Sport implements Comparable<Sport> {
    public final int orderIndex;
    public final String disciplineCode;
    public final String displayName;
    public final int drawableRes;
    public final int thumbnailDrawableRes;

    public Sport(int orderIndex, String disciplineCode, String displayName, int drawableRes, int thumbnailDrawableRes) {
        this.orderIndex = orderIndex;
        this.disciplineCode = disciplineCode;
        this.displayName = displayName;
        this.drawableRes = drawableRes;
        this.thumbnailDrawableRes = thumbnailDrawableRes;
    }

    @Override
    public int compareTo(Sport sport) {
        // Sorts ascending by orderIndex, so 1 precedes 3; Integer.compare avoids the overflow that
        // subtracting the two indexes could cause.
        return Integer.compare(this.orderIndex, sport.orderIndex);
    }
}
