package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.analytics.firebase.PushNotificationsSettings;
import au.com.pelvitec.common.preferences.rx.RxPreferencesBuilder;
import au.com.pelvitec.service.sport.Sport;
import au.com.pelvitec.service.sport.SportsRepository;

import com.f2prateek.rx.preferences2.Preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the user's preferred sports as their comma-separated order indexes. The push topics are
 * the discipline codes of those sports. The returned sports are the repository's own instances,
 * so callers can compare them with the repository's list.
 */
public class PushNotificationsSettingsImpl implements PushNotificationsSettings {

   private final SportsRepository mSportsRepository;
   private final Preference<String> mPreferredSportsPref;

   public PushNotificationsSettingsImpl(SportsRepository sportsRepository, RxPreferencesBuilder rxPreferencesBuilder) {
      mSportsRepository = sportsRepository;
      mPreferredSportsPref = rxPreferencesBuilder.build("push_notifications_settings_store")
         .getString("preferred_sports", "");
   }

   @Override
   public List<Sport> getPreferSports() {
      List<Sport> preferredSports = new ArrayList<>();
      List<String> indexes = Arrays.asList(StringUtils.split(mPreferredSportsPref.get(), ','));
      for (Sport sport : mSportsRepository.getSports()) {
         if (indexes.contains(String.valueOf(sport.orderIndex))) {
            preferredSports.add(sport);
         }
      }
      return preferredSports;
   }

   @Override
   public void updateSportTopics(List<Sport> sports) {
      List<Integer> indexes = new ArrayList<>();
      for (Sport sport : sports) {
         indexes.add(sport.orderIndex);
      }
      mPreferredSportsPref.set(StringUtils.join(indexes, ","));
   }

   /**
    * In sports order, so the same selection always gives the same string.
    */
   @Override
   public String getTopics() {
      List<String> topics = new ArrayList<>();
      for (Sport sport : getPreferSports()) {
         topics.add(sport.disciplineCode);
      }
      return StringUtils.join(topics, ",");
   }
}
