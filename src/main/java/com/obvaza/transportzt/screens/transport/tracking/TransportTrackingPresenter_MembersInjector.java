/*
 * Fills the current-location interactor and the screen model of a TransportTrackingPresenter that
 * already exists. Each of the two providers kept since construction is read once per injectMembers
 * call, interactor first.
 */
package com.obvaza.transportzt.screens.transport.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TransportTrackingPresenter from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class TransportTrackingPresenter_MembersInjector implements MembersInjector<TransportTrackingPresenter> {
  private final Provider<CurrentLocationInteractor> currentLocationInteractorProvider;
  /**
   * Typed by the Model nested in TransportTrackingScreen.
   */
  private final Provider<TransportTrackingScreen.Model> modelProvider;

  public TransportTrackingPresenter_MembersInjector(Provider<CurrentLocationInteractor> currentLocationInteractorProvider,
      Provider<TransportTrackingScreen.Model> modelProvider) {
    // Both checks depend on assertions being enabled.
    assert currentLocationInteractorProvider != null;
    this.currentLocationInteractorProvider = currentLocationInteractorProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<TransportTrackingPresenter> create(Provider<CurrentLocationInteractor> currentLocationInteractorProvider,
      Provider<TransportTrackingScreen.Model> modelProvider) {
    return new TransportTrackingPresenter_MembersInjector(currentLocationInteractorProvider, modelProvider);
  }

  @Override
  public void injectMembers(TransportTrackingPresenter instance) {
    // A null presenter throws here, before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentLocationInteractor = currentLocationInteractorProvider.get();
    // Set after the interactor; if this provider throws, the presenter keeps the new interactor
    // alongside its old model.
    instance.model = modelProvider.get();
  }
}
