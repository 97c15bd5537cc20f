/*
 * Holds fixed codes as static fields that keep their defaults ("" and 0) until _process_globals
 * assigns them, so nothing should read them before that call. _texpeditiegroep is a plain record:
 * Initialize marks it initialized and sets every field to an empty value. _getpropstransport
 * returns the eleven transport field names.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;

/**
 * Company constants: barcode prefixes, machine groups, intern move codes and the transport
 * property list.
 */
public class modhardeman {
public static String _barcodeprefixcoilc = "";
public static String _barcodeprefixcoillocatiec = "";
public static String _barcodeprefixcoilbokc = "";
/** A bok (machine) barcode is its machine number, e.g. BOK101. */
public static String _barcodeprefixmachinec = "";
public static String _barcodeprefixoveriglocatiec = "";
public static int _machinegroepbokken = 0;
public static int _machinegroepcontainersgroot = 0;
public static int _machinegroepcontainersmini = 0;
public static String _internverplaatscodegeneratorc = "";
public static String _internverplaatscodemoleculenc = "";
public static class _texpeditiegroep{
public boolean IsInitialized;
public long Id;
public String Omschrijving;
public long LocatieExpeditieGroepId;
public int Systeem;
public String FunctieCodeBenodigd;
public void Initialize() {
IsInitialized = true;
Id = 0L;
Omschrijving = "";
LocatieExpeditieGroepId = 0L;
Systeem = 0;
FunctieCodeBenodigd = "";
}
}

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
// "B" is also the start of "BOK", and "LC" and "LO" both start with "L", so a machine barcode such
// as BOK101 also begins with the coil bok prefix.
_barcodeprefixcoilc = "C";
_barcodeprefixcoillocatiec = "LC";
_barcodeprefixcoilbokc = "B";
_barcodeprefixmachinec = "BOK";
_barcodeprefixoveriglocatiec = "LO";
_machinegroepbokken = 30;
_machinegroepcontainersgroot = 31;
_machinegroepcontainersmini = 32;
_internverplaatscodegeneratorc = "GEN";
_internverplaatscodemoleculenc = "MOL";
return "";
}
/**
 * Builds a new array on each call, so a caller can change its array without affecting the next
 * caller.
 */
public static String[]  _getpropstransport(BA ba) throws Exception{
return new String[]{"id","ritnr","ordernr","ordervolgnr","naam","adres","plaats","ritdatum","typelevering","typeleveringentransportoms","route"};
}
}
