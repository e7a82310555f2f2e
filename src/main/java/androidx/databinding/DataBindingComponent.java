package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app; with no
 * @BindingAdapter instance methods in the app it has no members.
 */
public interface DataBindingComponent {
}
