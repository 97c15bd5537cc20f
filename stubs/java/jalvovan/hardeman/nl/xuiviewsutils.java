// Stand-in for the B4X XUI Views utilities module: the app declares it and runs only its process globals.
package jalvovan.hardeman.nl;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
