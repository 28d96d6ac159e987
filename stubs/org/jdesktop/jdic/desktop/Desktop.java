// Plain stand-in for the desktop's browser (a native library that cannot be had here): it prints
// the address it is asked to open.
package org.jdesktop.jdic.desktop;

import java.net.URL;

public class Desktop {

    public static void browse(URL url) {
        System.out.println("browse " + url);
    }
}
