package androidx.databinding;

/**
 * The component that the data-binding processor generates for the app's binding adapters. The
 * app's bindings call no instance adapters on it, so it declares none.
 */
public interface DataBindingComponent {
}
