/*
 * Supplies ImageFileRepository objects backed by one ImageFileDAO provider; create wraps the
 * provider, and get reads it and then builds through newInstance.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageFileRepository_Factory implements Factory<ImageFileRepository> {
  private final Provider<ImageFileDAO> imageFileDAOProvider;

  private ImageFileRepository_Factory(Provider<ImageFileDAO> imageFileDAOProvider) {
    this.imageFileDAOProvider = imageFileDAOProvider;
  }

  @Override
  public ImageFileRepository get() {
    // The DAO is fetched at call time, not when the factory is created, so a null provider only
    // fails here, with a NullPointerException.
    return newInstance(imageFileDAOProvider.get());
  }

  public static ImageFileRepository_Factory create(Provider<ImageFileDAO> imageFileDAOProvider) {
    return new ImageFileRepository_Factory(imageFileDAOProvider);
  }

  public static ImageFileRepository newInstance(ImageFileDAO imageFileDAO) {
    return new ImageFileRepository(imageFileDAO);
  }
}
