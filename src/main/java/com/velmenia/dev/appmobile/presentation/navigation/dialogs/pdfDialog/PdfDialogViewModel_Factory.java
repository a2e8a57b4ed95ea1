/*
 * Builds PdfDialogViewModel for Dagger from a FileRepository and the app's Resources. create
 * stores the two providers, and get reads each once, file repository first, then passes both to
 * newInstance, so every get returns a new view model. newInstance is also usable directly when
 * both dependencies are already at hand.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog;

import com.velmenia.dev.appmobile.data.repositories.core.FileRepository;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfDialogViewModel_Factory implements Factory<PdfDialogViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private PdfDialogViewModel_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PdfDialogViewModel get() {
    // Nothing is cached here, so any sharing of FileRepository or Resources between view models
    // comes from the providers themselves.
    return newInstance(fileRepositoryProvider.get(), resourcesProvider.get());
  }

  public static PdfDialogViewModel_Factory create(
      Provider<FileRepository> fileRepositoryProvider, Provider<Resources> resourcesProvider) {
    return new PdfDialogViewModel_Factory(fileRepositoryProvider, resourcesProvider);
  }

  public static PdfDialogViewModel newInstance(FileRepository fileRepository,
      Resources resources) {
    return new PdfDialogViewModel(fileRepository, resources);
  }
}
