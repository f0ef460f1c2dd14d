/*
 * Stand-in for data binding's mapper base class (the data binding runtime is not part of this
 * build): a mapper lists the mappers of the modules it depends on.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
