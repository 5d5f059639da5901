/*
 * Contract supplying Sport entries as an array; any ordering belongs to the implementation.
 */
package au.com.pelvitec.service.sport;

public interface SportsRepository {
    Sport[] getSports();
}
