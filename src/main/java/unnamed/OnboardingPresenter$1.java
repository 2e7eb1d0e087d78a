package unnamed;

public final class OnboardingPresenter$1 implements Runnable {
    final OnboardingPresenter presenter;

    public OnboardingPresenter$1(OnboardingPresenter onboardingPresenter) {
        presenter = onboardingPresenter;
    }

    @Override
    public void run() {
        // Ends onboarding through the view cached in the presenter's pageView field.
        presenter.pageView.finishOnboarding();
    }
}
