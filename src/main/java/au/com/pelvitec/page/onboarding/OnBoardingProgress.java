/*
 * Three onboarding progress states: first launch, in progress and done.
 */
package au.com.pelvitec.page.onboarding;

public enum OnBoardingProgress {
    FIRST_LAUNCH, IN_PROGRESS, DONE
}
