// Stand-in for the data-binding runtime (not served): the generated component interface, empty.
package androidx.databinding;

public interface DataBindingComponent {
}
