// Stand-in for an unknown database library (not served; named as the app calls it): the type of
// the argument of b_2.b(e). The app passes null and nothing of it is called.
package com.e.e.b;

public interface e {
}
