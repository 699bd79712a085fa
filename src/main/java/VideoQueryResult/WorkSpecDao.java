package VideoQueryResult;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and deletes rows of WorkManager's work spec table through its own DAO: the ids and states
 * under a unique name, and the stored specs.
 */
public final class WorkSpecDao {
    private final androidx.work.impl.model.WorkSpecDao dao;

    public WorkSpecDao(androidx.work.impl.model.WorkSpecDao dao) {
        this.dao = dao;
    }

    /** The ids and states of the work enqueued under name; empty when there is none. */
    public ArrayList<WorkEntry> getIdsByName(String name) {
        List<WorkSpec.IdAndState> rows = dao.getWorkSpecIdAndStatesForName(name);
        ArrayList<WorkEntry> entries = new ArrayList<>(rows.size());
        for (WorkSpec.IdAndState row : rows) {
            entries.add(new WorkEntry(row.id, WorkTypeConverters.stateToInt(row.state)));
        }
        return entries;
    }

    /** The stored spec of the given id, or null. */
    public WorkSpecRow getWorkSpec(String id) {
        WorkSpec spec = dao.getWorkSpec(id);
        return spec == null ? null : new WorkSpecRow(spec);
    }

    public void delete(String id) {
        dao.delete(id);
    }
}
