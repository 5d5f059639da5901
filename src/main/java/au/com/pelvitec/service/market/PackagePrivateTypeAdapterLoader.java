/*
 * Gson factory that supplies the two market adapters for exactly the Lookup and Market interface
 * types.
 */
package au.com.pelvitec.service.market;

@SuppressWarnings("unchecked")
public final class PackagePrivateTypeAdapterLoader implements com.google.gson.TypeAdapterFactory {
	@Override
	public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
		Class rawType = (Class<? super T>) type.getRawType();

		if (rawType.equals(au.com.pelvitec.service.market.Lookup.class)) {
			return (com.google.gson.TypeAdapter<T>) new au.com.pelvitec.service.market.Lookup_GsonTypeAdapter(gson);
		}

		if (rawType.equals(au.com.pelvitec.service.market.Market.class)) {
			return (com.google.gson.TypeAdapter<T>) new au.com.pelvitec.service.market.Market_GsonTypeAdapter(gson);
		}

		// Returning null tells Gson this factory does not handle the type. That includes the
		// concrete _GsonPathModel classes, which fail the exact equals checks.
		return null;
	}
}
