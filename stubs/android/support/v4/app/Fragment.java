// Stand-in for the old support library's Fragment, which only Glide 3.7.0's method signatures name
// (Glide.with overloads); the app itself uses androidx fragments and never passes one.
package android.support.v4.app;

public class Fragment {
}
