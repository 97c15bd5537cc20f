/*
 * Wraps the shared SQLite connection in a small cursor reader and statement builder. A select
 * opens a cursor and moves to the first row at once. Each _movenext rebuilds _velden from the
 * current row, so _getveld reads that row until _eof is true. For writes the caller sets
 * _tabelnaam (and _where for an update), adds literals with _addveld and passes the text of
 * _sqlinsert or _sqlupdate to _executesql. Reads and writes share _velden, so a move discards any
 * fields collected with _addveld.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Access to the local SQLite database over the connection of modsupport._gapp. A select keeps a
 * cursor; _velden holds the fields of the current row. For _sqlupdate/_sqlinsert the fields are
 * collected with _addveld in the same list.
 */
public class csql extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.csql");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.csql.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _tabelnaam = "";
/**
 * Appended directly after the set list, so it must carry its own leading space and keyword, e.g. "
 * where Id=5".
 */
public String _where = "";
public anywheresoftware.b4a.objects.collections.List _velden = null;
public android.database.Cursor _cursor = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public String  _class_globals() throws Exception{
_tabelnaam = "";
_where = "";
_velden = new anywheresoftware.b4a.objects.collections.List();
_velden.Initialize();
_cursor = null;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The field's _waarde holds the SQL literal: strings quoted, an empty number or a date of
 * dnullc (ticks <= 0) as NULL.
 */
public String  _addveld(String _naam,String _waarde,int _datatype) throws Exception{
jalvovan.hardeman.nl.cproperty _veld = new jalvovan.hardeman.nl.cproperty();
_veld._naam = _naam;
if (_datatype==_modsupport._datatypestring) { 
_veld._waarde = _modsupport._tovalidsqlstring(ba,_waarde);
 }else if(_modsupport._isniets(ba,_waarde) || (_datatype==_modsupport._datatypedate && Double.parseDouble(_waarde)<=_modsupport._dnullc)) { 
_veld._waarde = "NULL";
 }else {
// Any other value is parsed as a double and truncated to a long, so "12.7" becomes "12"; text that
// is not a number throws NumberFormatException, for dates already in the check above.
_veld._waarde = String.valueOf((long) Double.parseDouble(_waarde));
 };
_velden.Add((Object)(_veld));
return "";
}
public String  _close() throws Exception{
if (_cursor!=null) { 
_cursor.close();}
_cursor = null;
return "";
}
public boolean  _eof() throws Exception{
// True both without a cursor and past the last row; an empty result is eof right after the select.
return _cursor==null || _cursor.isAfterLast();
}
public String  _executesql(String _sql) throws Exception{
return _executesql2(_sql,new Object[0]);
}
public String  _executesql2(String _sql,Object[] _args) throws Exception{
_modsupport._gapp._getdb().execSQL(_sql,_args);
return "";
}
/**
 * executeInsert gives the id of the new row, or -1 when nothing was inserted; the statement is
 * closed even when it throws.
 */
public long  _executesqlenreturnautonummer(String _sql) throws Exception{
android.database.sqlite.SQLiteStatement _stmt = _modsupport._gapp._getdb().compileStatement(_sql);
try {
return _stmt.executeInsert();
 } finally {
_stmt.close();
 }
}
public String  _executesqlselect(String _sql) throws Exception{
return _executesqlselect2(_sql,null);
}
public String  _executesqlselect2(String _sql,String[] _args) throws Exception{
// Any earlier cursor is closed first, so one instance reads one result at a time.
_close();
_cursor = _modsupport._gapp._getdb().rawQuery(_sql,_args);
// a new cursor stands before the first row
_movenext();
return "";
}
/**
 * Case-insensitive; a column missing from the select throws.
 */
public jalvovan.hardeman.nl.cproperty  _getveld(String _naam) throws Exception{
jalvovan.hardeman.nl.cproperty _veld = null;
int _i = 0;
for (_i = 0; _i < _velden.getSize(); _i++) {
_veld = (jalvovan.hardeman.nl.cproperty)(_velden.Get(_i));
if (_veld._naam.equalsIgnoreCase(_naam)) { 
return _veld;}
 }
// Also thrown after eof, since _velden is then empty.
throw new RuntimeException("Veld "+_naam+" komt niet voor in de selectie");
}
public String  _movenext() throws Exception{
jalvovan.hardeman.nl.cproperty _veld = null;
int _i = 0;
// Needs an open cursor from a select. _velden is replaced, not cleared, so a list a caller still
// holds keeps the old row.
_cursor.moveToNext();
_velden = new anywheresoftware.b4a.objects.collections.List();
_velden.Initialize();
if (_eof()) { 
return "";}
for (_i = 0; _i < _cursor.getColumnCount(); _i++) {
_veld = new jalvovan.hardeman.nl.cproperty();
_veld._naam = _cursor.getColumnName(_i);
// NULL columns read as "", the same as an empty string column.
_veld._waarde = _cursor.isNull(_i) ? "" : _cursor.getString(_i);
_velden.Add((Object)(_veld));
 }
return "";
}
public String  _sqlinsert() throws Exception{
String _namen = "";
String _waarden = "";
jalvovan.hardeman.nl.cproperty _veld = null;
int _i = 0;
for (_i = 0; _i < _velden.getSize(); _i++) {
_veld = (jalvovan.hardeman.nl.cproperty)(_velden.Get(_i));
_namen = _namen+(_i==0 ? "" : ", ")+_veld._naam;
// Example: fields A=1 and B=NULL on table t give "insert into t (A, B) values (1, NULL)".
_waarden = _waarden+(_i==0 ? "" : ", ")+_veld._waarde;
 }
return "insert into "+_tabelnaam+" ("+_namen+") values ("+_waarden+")";
}
public String  _sqlupdate() throws Exception{
String _set = "";
jalvovan.hardeman.nl.cproperty _veld = null;
int _i = 0;
for (_i = 0; _i < _velden.getSize(); _i++) {
_veld = (jalvovan.hardeman.nl.cproperty)(_velden.Get(_i));
_set = _set+(_i==0 ? "" : ", ")+_veld._naam+"="+_veld._waarde;
 }
return "update "+_tabelnaam+" set "+_set+_where;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
