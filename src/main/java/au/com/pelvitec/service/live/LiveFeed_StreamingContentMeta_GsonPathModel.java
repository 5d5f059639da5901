/*
 * Immutable holder for a discipline code and two optional flags, compared, hashed and printed over
 * all three values.
 */
package au.com.pelvitec.service.live;

@SuppressWarnings("all")
public final class LiveFeed_StreamingContentMeta_GsonPathModel implements LiveFeed.StreamingContentMeta {
	private final String disciplineCode;

	/**
	 * Boxed so an absent flag in the JSON stays distinct from false; callers unboxing isPremium or
	 * isMedalEvent must allow for null.
	 */
	private final Boolean premium;

	private final Boolean medalEvent;

	public LiveFeed_StreamingContentMeta_GsonPathModel(
		String disciplineCode,
		Boolean premium,
		Boolean medalEvent
	) {
		this.disciplineCode = disciplineCode;
		this.premium = premium;
		this.medalEvent = medalEvent;
	}

	@Override
	public String getDisciplineCode() {
		return disciplineCode;
	}

	@Override
	public Boolean isPremium() {
		return premium;
	}

	@Override
	public Boolean isMedalEvent() {
		return medalEvent;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Only another instance of this exact class can be equal.
		if (o == null || getClass() != o.getClass()) return false;

		LiveFeed_StreamingContentMeta_GsonPathModel that = (LiveFeed_StreamingContentMeta_GsonPathModel) o;

		if (disciplineCode != null ? !disciplineCode.equals(that.disciplineCode) : that.disciplineCode != null)
			return false;
		if (premium != null ? !premium.equals(that.premium) : that.premium != null) return false;
		return medalEvent != null ? medalEvent.equals(that.medalEvent) : that.medalEvent == null;
	}

	@Override
	public int hashCode() {
		int result = disciplineCode != null ? disciplineCode.hashCode() : 0;
		// Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so the three
		// states of each flag hash differently.
		result = 31 * result + (premium != null ? premium.hashCode() : 0);
		result = 31 * result + (medalEvent != null ? medalEvent.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "StreamingContentMeta{" +
			"disciplineCode=" + disciplineCode +
			", premium=" + premium +
			", medalEvent=" + medalEvent +
			"}";
	}
}
