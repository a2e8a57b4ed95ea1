/*
 * Supplies the AttachmentDAO binding by asking UnicoModule.INSTANCE to obtain it from the
 * UnicoDatabase. The database provider is stored at construction and queried only when get runs.
 * Each get call goes back to the module rather than caching a DAO.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideAttachmentDAOFactory implements Factory<AttachmentDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideAttachmentDAOFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public AttachmentDAO get() {
    return provideAttachmentDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideAttachmentDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideAttachmentDAOFactory(unicoDatabaseProvider);
  }

  // Throws NullPointerException if the module returns null, so a missing DAO fails here instead of
  // at its first use.
  public static AttachmentDAO provideAttachmentDAO(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideAttachmentDAO(unicoDatabase));
  }
}
