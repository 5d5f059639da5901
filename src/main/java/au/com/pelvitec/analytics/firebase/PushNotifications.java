/*
 * Contract for keeping push topic subscriptions in line with chosen sports.
 */
package au.com.pelvitec.analytics.firebase;

import au.com.pelvitec.service.sport.Sport;

import java.util.List;

public interface PushNotifications {
  void init();

  void updateSportTopics(List<Sport> sports);

  List<Sport> getCurrentSportTopics();
}
