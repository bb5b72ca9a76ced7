package android.databinding;

/**
 * The binding component type that data binding generates for an app; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
