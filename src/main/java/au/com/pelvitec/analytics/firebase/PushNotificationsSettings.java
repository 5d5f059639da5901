/*
 * Source of preferred sports and the comma-separated topic string derived from them.
 */
package au.com.pelvitec.analytics.firebase;

import au.com.pelvitec.service.sport.Sport;

import java.util.List;

public interface PushNotificationsSettings {
  List<Sport> getPreferSports();
  void updateSportTopics(List<Sport> sports);
  String getTopics();
}
