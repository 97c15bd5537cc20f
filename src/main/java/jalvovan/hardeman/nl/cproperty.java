package jalvovan.hardeman.nl;

/**
 * One named value: a property of a cobject, a column of a csql row or a setting. Values are text;
 * the other fields describe a setting on the settings screen.
 */
public class cproperty {
public String _naam = "";
public String _waarde = "";
public Object _dbtype = null;
public String _omschrijving = "";
public String _domein = "";
public boolean _readonly = false;
}
