// Stand-in for an unknown database library (not served; named as the app calls it): the database
// file name and schema version given to b_2.
package com.e.e.b;

public class d {
    String name;
    int version;

    public void a(String name) {
        this.name = name;
    }

    public void a(int version) {
        this.version = version;
    }
}
