/*
 * Supplies ReportingTree by calling AppModule.provideReportingTree() with the session repository
 * and the app lifecycle listener, both fetched from their providers at each get(). A null result
 * throws instead of being injected.
 */
package au.com.pelvitec.sport1.inject;

import au.com.pelvitec.report.ReportingTree;
import au.com.pelvitec.service.session.SessionRepository;
import au.com.pelvitec.utils.AppLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReportingTreeFactory implements Factory<ReportingTree> {
  private final AppModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<AppLifecycleListener> appLifecycleListenerProvider;

  public AppModule_ProvideReportingTreeFactory(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.appLifecycleListenerProvider = appLifecycleListenerProvider;
  }

  @Override
  public ReportingTree get() {
    // The listener passed here comes from its own provider, so whether it is the same object the
    // app registers with the process lifecycle depends on that binding's scope.
    return Preconditions.checkNotNull(
        module.provideReportingTree(sessionRepositoryProvider.get(), appLifecycleListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportingTree> create(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    return new AppModule_ProvideReportingTreeFactory(module, sessionRepositoryProvider, appLifecycleListenerProvider);
  }
}
