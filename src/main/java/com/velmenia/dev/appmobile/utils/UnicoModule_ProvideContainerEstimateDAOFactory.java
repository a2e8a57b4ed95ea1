/*
 * Exposes UnicoModule's ContainerEstimateDAO binding as a Factory. Construction only records the
 * database provider; on each get call the database is fetched and passed to UnicoModule.INSTANCE,
 * and no result is kept.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideContainerEstimateDAOFactory implements Factory<ContainerEstimateDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideContainerEstimateDAOFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerEstimateDAO get() {
    return provideContainerEstimateDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideContainerEstimateDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideContainerEstimateDAOFactory(unicoDatabaseProvider);
  }

  // The result passes through checkNotNullFromProvides, which throws NullPointerException on null,
  // so a module returning nothing fails at injection time.
  public static ContainerEstimateDAO provideContainerEstimateDAO(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideContainerEstimateDAO(unicoDatabase));
  }
}
