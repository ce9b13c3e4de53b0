/*
 * Turns a JSON array of currency objects into Currency values, each holding an id, a description,
 * an exchange rate, a last-update time and a symbol bitmap. parseCurrencies walks the array and
 * hands each element to parseCurrency. parseCurrency reads the fields, parses the timestamp and
 * the rate, then picks a symbol: the flag for the object's base region, or an embedded image
 * chosen by currency id when no flag is found. A failure in any single element makes the whole
 * batch come back as an empty array. The fields are set once, by the constructor, and are read
 * only through getters.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no setters, so every field keeps the value passed to the constructor.
 */
public class Currency
{
	private String currencyId;
	private String description;
	/**
	 * Boxed rate, parsed from a string field of the JSON object rather than from a JSON number.
	 */
	private Double rate;
	/**
	 * Can be null when neither the flag lookup nor the fallback decoding yields a bitmap.
	 */
	private Bitmap symbol;
	private Date lastUpdated;
	
	/**
	 * The argument order puts symbol before rate, unlike the field order, so callers must pass
	 * them in this order.
	 */
	Currency(String currencyId, String description, Bitmap symbol, Double rate, Date lastUpdated)
	{
		this.currencyId = currencyId;
		this.description = description;
		this.symbol = symbol;
		this.rate = rate;
		this.lastUpdated = lastUpdated;
	}
	
	/**
	 * Needs the keys "currencyid", "description", "baseregionid" and "rate", plus an object
	 * "lastupdatetime" with "date" and "timezone". A missing key raises JSONException, and a
	 * non-numeric rate raises NumberFormatException, an IllegalArgumentException. Both are logged
	 * and rethrown as Exception. An unparsable timestamp raises ParseException, which is not
	 * caught here and propagates unchanged.
	 */
	private static Currency parseCurrency(Context context, JSONObject currencyObj) throws Exception
	{
		try 
		{
			String currencyId = currencyObj.getString("currencyid");
			String description = currencyObj.getString("description");
			
			JSONObject lastUpdatedObj = currencyObj.getJSONObject("lastupdatetime");
			// The date and zone texts are joined with no separator, so the zone must follow the
			// seconds directly, as the pattern's trailing ZZZZ expects.
			String dateString = lastUpdatedObj.getString("date") + lastUpdatedObj.getString("timezone");
			
			// A new formatter is built on every call, so no SimpleDateFormat instance, which is
			// not thread-safe, is shared between calls.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZZ");
		    // The formatter works in UTC instead of the device's default zone.
		    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date lastUpdated = sdf.parse(dateString);
			
			String baseRegionId = currencyObj.getString("baseregionid");
			
			// The rate arrives as text: "1.25" becomes 1.25, while "abc" throws
			// NumberFormatException and reaches the IllegalArgumentException handler below.
			double rateValue = Double.parseDouble(currencyObj.getString("rate"));
			Double rate = new Double(rateValue);
			
			// Looks up the flag by the object's base region id; a null result selects the fallback
			// chain below.
			Bitmap symbol = SytalinUtilities.getFlagBitmap(context, baseRegionId);
			// No flag for the base region: fall back to an embedded image for shared currencies
			if(symbol == null)
			{
				// Compares against currencyId, which getString has already returned, so the
				// comparison runs on a non-null string.
				if(currencyId.equals("EUR"))
				{
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABBCAMAAABW61JJAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAJMUExURf///1tbW15eXvv7+zw8PF1dXUtLSwAAAGRkZDc3N/n5+WBgYAoKCrS0tB0dHQ8PD+3t7RERERoaGtbW1pOTkxMTE76+vgcHB87OzlpaWiAgICYmJv7+/o6OjlhYWAQEBAgICLi4uExMTBgYGEdHR93d3S4uLjo6OpaWljMzM3V1dVdXV/b29gUFBefn51JSUpqamuXl5WNjYx4eHjExMUpKSklJSX5+foCAgDg4OD8/P4ODg8LCwuzs7KysrGhoaPT09B8fH5mZmSsrK56enhwcHLW1tQsLCxYWFtTU1BUVFd/f3/j4+D09Pc3NzWdnZ0RERCUlJcrKymVlZbe3t1FRUW1tbUBAQAEBAYmJidvb2yQkJFNTU4GBgVZWVjk5OU5OTvr6+sDAwHBwcC8vL1RUVL29vbCwsHp6eo+Pj4eHh5WVlbGxsfLy8vf39+np6bKysoaGhuvr68bGxo2NjZCQkBcXF3FxcZiYmKioqO/v7/Dw8JKSkioqKv39/X19ferq6qKiotra2oyMjGJiYkVFRaqqqpeXlxkZGZubm/X19UJCQsjIyCcnJ7m5uTQ0NKurq9DQ0GZmZu7u7sPDw9HR0RISEvz8/J2dnby8vKOjo6CgoH9/f1BQUBAQEDAwMKmpqSEhIZSUlAICAmFhYYiIiKSkpK2trcHBwdzc3EZGRiMjIz4+Pm9vb66urkNDQwwMDC0tLWlpadfX1ywsLJ+fn6+vrwkJCQ0NDeTk5MvLy3JycigoKFxcXNPT0yIiInh4eDY2NtjY2GxsbDd9cAsAAAL4SURBVFjDY2AgAAQUI43Wq7mKCipLx8dobd3MQBIw1AjdwY4CIrZoJRGtPY1RgR0bSCmtIkb7zFZ2nMDLIpeQ9qYYdrzAeDZ+/SJIjtedL1eeVSMiO2cSmzGSEabeeEI+FK4sMNnOECHhI6whyQ+TErTDpd9TGqZmbg4zhqztIk2YtDV2/WI8UPmEHhw2LHOGqtiETdYNKlnLi9uPMuZQRXsx5WygUvZ1eEN5ihREmT66hKo7RKKTUDzbBoDV8aEJcy0EC4uLEZHS5EAq09EE9SExX0xUUo9jZ9+PJjQL4n4xIjOLOrsBqsBkcbD+dmJz2041PVQBRrB+RuKzeyIqdyJYvwczA7lABWwAL9n6hcH6fcnWz9ACNiCIbP0OG0D615DvgAlgB6wj3wBJkP7VJGiQgTEyJTk4OPw5wKVA4NpgDuIAd7APrOxnJw+sgrngAJkGwMpUHX7y9LPBQiCDTAfAK7jUg5xAoK4OdohHtyUnUaAfkeO4oLQJyIBC8lMBAx/IACfy9XMJgQzIHkAXQMIgklj3ovDC4llYrKzmgQxQVmEhBmiuRNZ/iPQ0IIVSFhqRbgBKqSegS7J+aZQQ4CbdARooBhzWZgUBblZwoyban4mVAJAz0sEeNdpgAyhICAvYsdW2pJTK4JZBOAVOgASnH/kGeLJT6gRIo0WRfAMkwAZ0TCffBHBMsjORUIqgNQWK5MEmzCBW/y5u9LaECySt2hBpgDInhpASpJVHXB2vhMW3OuCSjZ1nBWHtzGxYg0sYEgzsjYT0R6UAVbFikVCE5tkw/PqXi7LjMIChDWqCWh9u7flL0CpIFFCwGGpEqgR27XklXlAVsdgV+DnCyp64ECyer4dLW+ByoZ4pvPhy1nJrQEh0STSzRcCk+CvxhNFSpCKQx5IpQ7bCQMTa3kwISdhMFW8oT1XCX7C6uhBMKLy+uLWLmlcTk1RD9OWxat8oK0BsdlPNVNmOpnvP7jTSygi9bbGMLL1C0wTLpDQTkg32ocsDAGyZhGIW862VAAAAAElFTkSuQmCC", 0);
					// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so
					// symbol can still end up null here.
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				else if(currencyId.equals("XAF"))
				{
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACsAAABACAMAAAC0sH5rAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAGbUExURQAAAKSkpHx8fLm5ub6+vmFhYcPDw////xERETMzM1NTU729vQsLC6amplFRUTIyMgQEBNXV1cXFxcHBwaWlpUFBQZ+fn7+/v8TExKioqFtbW6enp97e3js7OyIiIioqKgUFBXd3d1xcXLW1tV9fX0tLS1JSUq2trUNDQ4SEhAEBAT09PQwMDGBgYFpaWmJiYrq6uqCgoJaWliMjI+zs7FVVVTo6Oi0tLfDw8MDAwMzMzLu7u8nJyfb29icnJxMTE/Ly8iwsLH5+ftfX16KiooqKivv7+7Ozs9TU1I+Pj9vb2y8vL8rKyh4eHra2tsbGxpWVlZOTk7e3twYGBt/f34CAgGxsbERERKOjoxkZGQMDAyYmJvHx8U5OTtDQ0PT09M3NzUlJSXV1dRQUFOPj4woKChwcHAICAv39/UJCQmRkZG1tbZ6eni4uLnNzcyQkJH19fdPT01hYWIKCgqysrOnp6eDg4Ovr64yMjOjo6OXl5VdXV3t7e8jIyB8fH9LS0j4+PjExMTU1NRAQEHl5eQcHB2NjY/j4+Gtra7KeE90AAAGiSURBVEjH1dZlVwJBFIDhaw5KqyioICqChd3d3d3d3d39s4X1zGwoM7PnoOf4frz7fLo7G2ACgGydhl3uFjw8Pu0DVxmAfM17xrmtr1Fx5soK/eogddu1OD2F55vYokxik5GskYGor7mdWD2x4UhZqzA3EmumWJTun6cQW6GjWDThmzuIRQ6aRbMAa6Itp9oVgGXRGqkWGUAj2ii61cIqt0VO4Ld5KuzMHL9F6L/Ys3Nue2g64rYn4Oa2xxDBbXP47Wk2v90DitXK6MI6zTZLqc3/GAa2nQlhQgV98amNwiSw/d7fW0titFCpwdLLsh3iFtpiEuk2VrbfHapV3LcsFRbdqbA3KqwH0rjtLVxz23vI4baXhougvB+0bGvHtiug1ceH+IuLK8a2yRaCK2wpkVpG/VLrpNsqqR2m2xqptSZE+ouxpuDLRT2RuMrYhh/3UIatObj7/a1vQDe21Wxbh20709bWY5vEtMlk/YNMO0TsGNOmETvJskmSM+DeoNmrJdmB2dW//2g/8vPzjN+O12um982brrRCpmfF/6swfVHYTxdCWWcHw8XiAAAAAElFTkSuQmCC", 0);
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				else if(currencyId.equals("IMP") || currencyId.equals("JEP"))
				{
					// IMP and JEP reuse the flag stored under the region name "United Kingdom"
					// instead of an embedded image; if that lookup also returns null, symbol stays
					// null.
					symbol = SytalinUtilities.getFlagBitmap(context, "United Kingdom");
				}
				else if(currencyId.equals("XCD"))
				{
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAMAAACdt4HsAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAIHUExURQAAACcnJ729vS8vLyEhIf39/WBgYP///3BwcC4uLhEREczMzNnZ2UBAQPn5+SkpKSAgIBcXF/7+/iMjI/z8/HR0dDg4OBgYGEZGRhkZGUlJSYODg8bGxsvLywYGBgoKCpKSkjo6OgsLCyQkJDAwMHZ2dkREROTk5DY2Nr+/vyYmJl9fX09PT5eXlwcHB2hoaN7e3qCgoHV1dfv7+2tra+np6Tk5ORISEs/PzzIyMlBQUDw8PMnJyRYWFhoaGhAQELy8vH5+fk1NTfb29iIiInx8fKysrLi4uGJiYvX19VtbWzc3N66urp+fnzMzM4mJiW9vb4eHh1xcXAkJCSUlJe3t7SwsLI+Pj+rq6vHx8YCAgGpqas3NzePj4ysrK8fHx7KystDQ0Ozs7Ds7O2dnZ1JSUvPz83t7e1dXV7S0tObm5rGxsff398LCwk5OTu7u7pubm2VlZW1tbQMDAz4+PsHBwdra2ktLS4SEhH9/f4KCgtLS0tTU1LW1tdbW1nh4eEpKSkNDQ8PDw9fX17a2tgEBAZGRkXJyctXV1aenp5iYmJaWlvr6+tHR0QICAlhYWFZWVmFhYRUVFaSkpB4eHvLy8oWFhXd3dw0NDZWVlSoqKlRUVI6Ojru7u11dXS0tLfj4+Lq6ullZWRQUFOfn5xsbG93d3XFxcTExMaioqEhISGRkZDQ0NJoZnfEAAALzSURBVFjDxZcFV1sxFMdTgVcvVaiwUkaFwhiwwQbDZbjDYO7u7u7u7q4fcnl5r6XtS9KXcHaWc3qSk3vzO3nNvf+bAGGODfw7gLND5331Bg52GOvXtXMA3KUAgIdw4IN9IwcgTw8XGuDACPt8nv/ABReehH0DL6AALrxwVltsh/1iZsC5Z9F7YLYVbWMD9PhBVmvdslE9YG0lwLWFfSoB5Q6Ab5o1qgA7AbEd1qoAWFLu8+DvYkmgdsks4eqN3IAu2bf/o3h8p+DMH9ib5FnHnlyA25KjC242GYk62HvKCyWDIRfAJf1dU1mh/FuIJSTCLjrAjJxCX7JzoUIQZqTP6KYDFiCn59hk+olsk3TAdeR0FJ+NemS0UAEHkc9SPGAUGZdTAauRTzEeMISMY1TACeQziAf0hAq7Ei0vqYCbCDCOB9imPuQJNicVUA1S38ApaV4EMLXJisQO2CAH/f2gsIJPVDcnMy8uRn8AzrxnA9Q1pyuAV3tHCDOq8rGCDBH52vsEl4Q0Sdu0ValFZVdsLKq826pEtBjMLHUh6JmvZDQ2sVQmp9mkRHQzlTYNXGH99CKDUGRjrM5jwtPMMrGMETAKB3ExHn6l6hPf/SAiaKMyYS8XAIqqMC0BBvhvKJLigtNkgLuzL3b37UriFWcfAqwiA8Y/P4IFcT0R0IQAfjLgQbrsYgCLUJ0NkwGPEeA8GeBThgJQlnYNETAjVnwQpZyClEFtJMAlZK6gACLIQ0cCHELmaQrgsnTS7XhAXdVs4SMFUodEKMECfiCbnRqJMTngPcq68C0smWrooXxNJugGUV2ohVNlsP/uHCkF6WdEzoX+ZN4am+WdiDtwpRTuTM50Pp6uH44j9Q1V6RM1KgSll3zTBEOqNPFAKWG5MahSVKvzcct9Iwx1wbLdnrk65L/VyfhiQXWhdVKfmBDlfD/Hk0eDAsmNrrrsTx45lCNyIOXzAuby7HNPyAvFm0olzw5eD1iHxbR8F7cOB/7H41tl+wsqmJ01JotZ0gAAAABJRU5ErkJggg==", 0);
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				else if(currencyId.equals("XOF"))
				{
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACsAAABACAMAAAC0sH5rAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAGbUExURQAAAKSkpHx8fLm5ub6+vmFhYcPDw////xERETMzM1NTU729vQsLC6amplFRUTIyMgQEBNXV1cXFxcHBwaWlpUFBQZ+fn7+/v8TExKioqFtbW6enp97e3js7OyIiIioqKgUFBXd3d1xcXLW1tV9fX0tLS1JSUq2trUNDQ4SEhAEBAT09PQwMDGBgYFpaWmJiYrq6uqCgoJaWliMjI+zs7FVVVTo6Oi0tLfDw8MDAwMzMzLu7u8nJyfb29icnJxMTE/Ly8iwsLH5+ftfX16KiooqKivv7+7Ozs9TU1I+Pj9vb2y8vL8rKyh4eHra2tsbGxpWVlZOTk7e3twYGBt/f34CAgGxsbERERKOjoxkZGQMDAyYmJvHx8U5OTtDQ0PT09M3NzUlJSXV1dRQUFOPj4woKChwcHAICAv39/UJCQmRkZG1tbZ6eni4uLnNzcyQkJH19fdPT01hYWIKCgqysrOnp6eDg4Ovr64yMjOjo6OXl5VdXV3t7e8jIyB8fH9LS0j4+PjExMTU1NRAQEHl5eQcHB2NjY/j4+Gtra7KeE90AAAGiSURBVEjH1dZlVwJBFIDhaw5KqyioICqChd3d3d3d3d39s4X1zGwoM7PnoOf4frz7fLo7G2ACgGydhl3uFjw8Pu0DVxmAfM17xrmtr1Fx5soK/eogddu1OD2F55vYokxik5GskYGor7mdWD2x4UhZqzA3EmumWJTun6cQW6GjWDThmzuIRQ6aRbMAa6Itp9oVgGXRGqkWGUAj2ii61cIqt0VO4Ld5KuzMHL9F6L/Ys3Nue2g64rYn4Oa2xxDBbXP47Wk2v90DitXK6MI6zTZLqc3/GAa2nQlhQgV98amNwiSw/d7fW0titFCpwdLLsh3iFtpiEuk2VrbfHapV3LcsFRbdqbA3KqwH0rjtLVxz23vI4baXhougvB+0bGvHtiug1ceH+IuLK8a2yRaCK2wpkVpG/VLrpNsqqR2m2xqptSZE+ouxpuDLRT2RuMrYhh/3UIatObj7/a1vQDe21Wxbh20709bWY5vEtMlk/YNMO0TsGNOmETvJskmSM+DeoNmrJdmB2dW//2g/8vPzjN+O12um982brrRCpmfF/6swfVHYTxdCWWcHw8XiAAAAAElFTkSuQmCC", 0);
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				else if(currencyId.equals("XPF"))
				{
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACsAAABACAMAAAC0sH5rAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAGbUExURQAAAKSkpHx8fLm5ub6+vmFhYcPDw////xERETMzM1NTU729vQsLC6amplFRUTIyMgQEBNXV1cXFxcHBwaWlpUFBQZ+fn7+/v8TExKioqFtbW6enp97e3js7OyIiIioqKgUFBXd3d1xcXLW1tV9fX0tLS1JSUq2trUNDQ4SEhAEBAT09PQwMDGBgYFpaWmJiYrq6uqCgoJaWliMjI+zs7FVVVTo6Oi0tLfDw8MDAwMzMzLu7u8nJyfb29icnJxMTE/Ly8iwsLH5+ftfX16KiooqKivv7+7Ozs9TU1I+Pj9vb2y8vL8rKyh4eHra2tsbGxpWVlZOTk7e3twYGBt/f34CAgGxsbERERKOjoxkZGQMDAyYmJvHx8U5OTtDQ0PT09M3NzUlJSXV1dRQUFOPj4woKChwcHAICAv39/UJCQmRkZG1tbZ6eni4uLnNzcyQkJH19fdPT01hYWIKCgqysrOnp6eDg4Ovr64yMjOjo6OXl5VdXV3t7e8jIyB8fH9LS0j4+PjExMTU1NRAQEHl5eQcHB2NjY/j4+Gtra7KeE90AAAGiSURBVEjH1dZlVwJBFIDhaw5KqyioICqChd3d3d3d3d39s4X1zGwoM7PnoOf4frz7fLo7G2ACgGydhl3uFjw8Pu0DVxmAfM17xrmtr1Fx5soK/eogddu1OD2F55vYokxik5GskYGor7mdWD2x4UhZqzA3EmumWJTun6cQW6GjWDThmzuIRQ6aRbMAa6Itp9oVgGXRGqkWGUAj2ii61cIqt0VO4Ld5KuzMHL9F6L/Ys3Nue2g64rYn4Oa2xxDBbXP47Wk2v90DitXK6MI6zTZLqc3/GAa2nQlhQgV98amNwiSw/d7fW0titFCpwdLLsh3iFtpiEuk2VrbfHapV3LcsFRbdqbA3KqwH0rjtLVxz23vI4baXhougvB+0bGvHtiug1ceH+IuLK8a2yRaCK2wpkVpG/VLrpNsqqR2m2xqptSZE+ouxpuDLRT2RuMrYhh/3UIatObj7/a1vQDe21Wxbh20709bWY5vEtMlk/YNMO0TsGNOmETvJskmSM+DeoNmrJdmB2dW//2g/8vPzjN+O12um982brrRCpmfF/6swfVHYTxdCWWcHw8XiAAAAAElFTkSuQmCC", 0);
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				else
				{
					// Default image for every other currency whose base region has no flag.
					byte[] imageBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAMAAACdt4HsAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAGPUExURf///xMTEzk5Of7+/js7O7KysiUlJQAAAFtbW1JSUlpaWu/v7/X19be3txgYGFFRUV9fX0lJSfv7+zExMVVVVbi4uIyMjE1NTXNzc1dXVxEREfPz86urq7q6un5+fgEBAfb29hAQEB4eHgQEBPHx8Q4ODggICPLy8ujo6AwMDOvr65iYmMHBwRYWFtnZ2QMDA+3t7QYGBn9/f4GBgX19fScnJ/j4+JKSkpycnEpKSsnJyT4+Pm9vbzY2NiwsLO7u7kJCQj09PfT09JOTkzw8PObm5jIyMnh4eISEhHBwcLu7ux8fH0FBQUxMTL+/v4ODg97e3kNDQwkJCYuLi1xcXBQUFHJyct/f39zc3La2tv39/eLi4mpqarCwsNfX13V1dTg4OEVFRRISEr6+vkhISPz8/CQkJMXFxaWlpczMzE5OTnZ2dpmZmWFhYZCQkKioqDQ0NJubm1hYWHx8fKKiomJiYlBQUEdHR2RkZEZGRp2dneHh4aOjo/r6+rS0tCEhIU9PT+zs7AoKCqenp8jIyLI9ahoAAAGkSURBVFjD7ZZVc8JQEEaRAMXdirvU3d3d3d3d3d146C6hlJKZJPcO0z6wb9lvzwkJS4JAkKusVtC8UkdR+uk5JRbu0vlkdIUm1bzx+jVZWg3u8ON7ZRnl5sPrZAxl587bk4xQJJdTU8kjK1feRgP7Syp06JXI6cYiN74/Mb3tSrU2qhI9CRderIHZprQv39EGzXwDB0EBjEq3frWboW3hIPCjQc/M73ZXCepr2PlPOJMtMyiHYJhVcIHGAi2ZgaMMJX2sgjs01sqUDKGkk1XwgsYqmJIJlAzMs/AquNIOpsgJu+llETx93D9eno0yRRLYhHb858suEhRV4wsqYcHE+IJTJNDj87Nwe0fwBVoQLGPzZuCN2HzxOAjUuHzhOvAiTLy0h36mLfAlVW9B5cNzo5DmT3if+vbdFwp8P9eP+X/215/vhVqMi89L4at7AhKB9BDv9oPA4z9y4v6EQGA14O8/CBQCQoGWVCDPCf5WcI0ENwSCq3AsFj4nEESi8Xg0kvvTT1Q1JoXCZCEQjJG8Tf7HKm8iQQOBwG2kqO6D3DJlu74AjAYvpBY0vaQAAAAASUVORK5CYII=", 0);
					symbol = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
			}
			
			// Reached only when every field parsed, so rate and lastUpdated are never null in the
			// result.
			return (new Currency(currencyId, description, symbol, rate, lastUpdated));
		} 
		catch (JSONException e) 
		{
			// Logs under the tag "Currency" before rethrowing, so the failure shows in logcat even
			// though parseCurrencies swallows it later.
			Log.e("Currency", e.getMessage() + "\n" + Log.getStackTraceString(e));
			// The new Exception carries the caught exception's message and its cause.
			throw (new Exception(e.getMessage(), e.getCause()));
        }
		catch(IllegalArgumentException e)
		{
			Log.e("Currency", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw (new Exception(e.getMessage(), e.getCause()));
		}
	}
	
	/**
	 * All-or-nothing: if any element fails, every element parsed so far is dropped. For example,
	 * with three objects where the second lacks "rate", the result is an empty array, not a one-
	 * or two-element one. The result is never null; a null array throws NullPointerException
	 * inside the try, and that lands in the same catch.
	 */
	static Currency[] parseCurrencies(Context context, JSONArray currenciesArray)
	{
		Currency[] currencies;
		try 
		{
			ArrayList<Currency> currenciesList = new ArrayList<Currency>();
			// Walks the array by index, so the output keeps the JSON order.
			for(int i = 0; i < currenciesArray.length(); i++)
			{
				JSONObject object = currenciesArray.getJSONObject(i);
				// getJSONObject throws JSONException when an element is not an object, which also
				// ends in the empty-array path.
				currenciesList.add(parseCurrency(context, object));
			}
			
			// The array passed to toArray is pre-sized to the list length, so toArray fills it in
			// place.
			currencies = currenciesList.toArray(new Currency[currenciesList.size()]);
		} 
		catch (Exception e)
        {
            Log.e("Currency", e.getMessage() + "\n" + Log.getStackTraceString(e));
            
            // Returns an empty array rather than null, so callers can iterate without a null check
            // but cannot tell a failed parse from an empty input.
            currencies = new Currency[0];
        }
		
		return currencies;
	}
	
    public String getCurrencyId()
	{
		return (this.currencyId);
	}
	
	public String getDescription()
	{
		return (this.description);
	}
	
	public Date getLastUpdated()
	{
		return (this.lastUpdated);
	}
	
	public Double getRate()
	{
		return (this.rate);
	}

	public Bitmap getSymbol()
	{
		// The returned bitmap may be null, as described for the symbol field.
		return (this.symbol);
	}
	
	@Override
	public String toString()
	{
		// Calls toString on rate and lastUpdated, so both must be non-null; parseCurrency always
		// supplies them. The symbol is concatenated directly, so a null symbol prints as "null"
		// rather than throwing.
		return ("Currency [CurrencyID=" + this.currencyId + ", Description=" + this.description + ", Symbol=" + this.symbol + ", Rate=" + this.rate.toString() + ", LastUpdated=" + this.lastUpdated.toString() + "]");
	}
}
