package au.com.pelvitec.sport1.inject;

/**
 * Settings of the sporting event the app covers: the period in which premium can be bought.
 * Dates use the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; an empty value means no such period.
 */
public interface EventSettings {
   String getPremiumAvailableStartDate();

   String getPremiumAvailableEndDate();
}
