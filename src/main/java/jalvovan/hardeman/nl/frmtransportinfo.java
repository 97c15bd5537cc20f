package jalvovan.hardeman.nl;

/**
 * Named by main (declarations, isAnyActivityVisible, initializeProcessGlobals) but started by
 * nothing, so it has no screen.
 */
public class frmtransportinfo {
public static frmtransportinfo mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
