package android.databinding;

/**
 * Normally generated per app; no binding adapter of this app needs an instance method, so it is
 * empty.
 */
public interface DataBindingComponent {
}
