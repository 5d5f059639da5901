/*
 * Turns DeepLinkData into an activity launch. It picks a target Intent by link type, sometimes
 * places a sign-in screen before it in a TaskStackBuilder, and starts the whole stack. It also
 * checks whether a link names a given highlights category.
 */
package au.com.pelvitec.deeplink;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import au.com.pelvitec.page.competition.CompetitionActivity;
import au.com.pelvitec.page.more.MoreActivity;
import au.com.pelvitec.page.player.PersistentPlayerActivity;
import au.com.pelvitec.page.player.PersistentPlayerNavigationType;
import au.com.pelvitec.page.user.auth.signin.AccountSignInActivity;
import au.com.pelvitec.service.highlights.HighlightsCategoryList;
import au.com.pelvitec.service.session.LoginStatus;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class DeepLinkUtils
{
    public static void openDeepLink(Context context, DeepLinkData deepLinkData, LoginStatus loginStatus)
    {
        DeepLink deepLink = deepLinkData.getDeepLink();
        // A null type is logged as an error and falls back to the live screen, so a launch still
        // happens.
        if (deepLink == null)
        {
            Timber.e("openDeepLink deep link error");
            deepLink = DeepLink.LIVE;
        }

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        Intent activityIntent;
        Intent nextActivityIntent;
        switch (deepLink)
        {
            // Highlight links and sponsored category links both open the player in highlights mode
            // and pass the link data along.
            case HIGHLIGHTS:
            case SPONSORED_VOD_CATEGORY:
                nextActivityIntent = PersistentPlayerActivity.createDeepLinkIntent(context, PersistentPlayerNavigationType.HIGHLIGHTS, deepLinkData);
                break;
            case COMPETITION:
                // When the user is not logged in, the sign-in screen is pushed first with its
                // parent stack and the competition screen goes on top of it. Any other status,
                // including null, opens the More screen instead.
                if (LoginStatus.NOT_LOGGED_IN.equals(loginStatus))
                {
                    taskStackBuilder.addNextIntentWithParentStack(new Intent(context, AccountSignInActivity.class));
                    activityIntent = new Intent(context, CompetitionActivity.class);
                    nextActivityIntent = activityIntent;
                }
                else
                {
                    activityIntent = new Intent(context, MoreActivity.class);
                    nextActivityIntent = activityIntent;
                }
                break;
            default:
                nextActivityIntent = PersistentPlayerActivity.createDeepLinkIntent(context, PersistentPlayerNavigationType.LIVE, deepLinkData);
                break;
        }
        // CLEAR_TOP removes the activities above an existing instance of the target, and the built
        // stack is then started as one batch.
        nextActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskStackBuilder.addNextIntent(nextActivityIntent);
        taskStackBuilder.startActivities();
    }

    public static boolean isSameHighlightCategory(DeepLinkData deepLinkData, HighlightsCategoryList.HighlightsCategory category)
    {
        // Category titles use spaces where link names use underscores, so a title of "Top Goals"
        // matches the name "top_goals" once spaces are replaced and case is ignored. A null link
        // or null category gives false.
        return deepLinkData != null
                && category != null
                && StringUtils.equalsIgnoreCase(deepLinkData.getCategoryName(), category.getTitle().replace(" ", "_"));
    }
}
