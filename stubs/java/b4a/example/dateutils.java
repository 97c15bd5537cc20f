// Stand-in for the B4X DateUtils library module: the app declares it and runs only its process globals.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
