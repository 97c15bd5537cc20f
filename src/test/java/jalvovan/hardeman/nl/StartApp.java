package jalvovan.hardeman.nl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (mvn test -Pstart [-Dsql=file] [-Dsteps=file]): the server stand-in with the sample data
 *  (plus -Dsql), main launched and shown, then the steps of -Dsteps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test public void start() throws Exception {
        try (AppHost host = new AppHost()) {
            String sql = System.getProperty("sql", ""), steps = System.getProperty("steps", "");
            if (sql.isEmpty()) host.startServer();
            else host.startServer(sql);
            host.launch();
            if (!steps.isEmpty()) host.steps(steps);
        }
    }
}
