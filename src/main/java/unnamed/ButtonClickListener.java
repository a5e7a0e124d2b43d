package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The bindings' click listener: butterknife's debouncing listener, subclasses implement doClick.
 */
public abstract class ButtonClickListener extends DebouncingOnClickListener {
}
