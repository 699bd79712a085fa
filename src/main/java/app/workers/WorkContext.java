package app.workers;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

// What updating scheduled work needs: the database, configuration, the processor builder and
// the schedulers.
public final class WorkContext {
   public final WorkDatabase database;
   public final Configuration configuration;
   public final Object builder;
   public final List schedulers;

   public WorkContext(WorkDatabase database, Configuration configuration, Object builder, List schedulers) {
      this.database = database;
      this.configuration = configuration;
      this.builder = builder;
      this.schedulers = schedulers;
   }
}
