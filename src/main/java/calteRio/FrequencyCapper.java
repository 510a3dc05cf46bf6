/*
 * Decides whether something identified by a caller-supplied key may be shown again, based on a
 * minimum interval since the last show and a maximum show count. The count is saved through
 * SharedPrefsUtil under a prefixed key and reloaded in the constructor. The last show time is kept
 * only in memory, so a new instance never applies the interval until its first recordShown.
 * Callers set the limits, check canShow, then call recordShown after each show.
 */
package calteRio;

import android.content.Context;
import android.util.Log;

import MileRa.SharedPrefsUtil;

public class FrequencyCapper {
  private final String TAG= LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
  /**
   * A value of zero or below, such as the default of -1, turns off this limit; intervalSeconds
   * follows the same rule.
   */
  private int maxCount= -1;
  private int intervalSeconds= -1;
  private int count= 0;
  /**
   * Starts at 0, so the elapsed time is huge and the interval cannot block the first check.
   */
  private long lastTime= 0;
  private String key= "";
  private static String keyPrefix= LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "");
  private Context context=null;
  
  public FrequencyCapper(Context context,String key) {
    this.context= context;
    this.key= key;
    count  = SharedPrefsUtil.get(context, getStorageKey(), 0);
  }

  private String getStorageKey() {
	return keyPrefix + key;
}
private void save() {
	  SharedPrefsUtil.put(context, getStorageKey(), count);	  
  }
  // limited while still inside the interval since the last show, or once the count has reached the maximum
  private boolean isLimited() {
	boolean limited= false;
	long now= System.currentTimeMillis();
	long elapsed= now - lastTime;
	boolean inInterval= false;
	boolean atMax= false;
	// For example, with intervalSeconds 30 and the last show 10 seconds ago, elapsed is 10000,
	// which is at most 30000, so the result is limited whatever the count is.
	if (intervalSeconds > 0 && elapsed <= intervalSeconds * 1000) {
		inInterval= true;
	}
	else if (maxCount > 0 && count >= maxCount) {
		atMax= true;
	}
	limited= inInterval||atMax;
	Log.v(TAG, LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+key+LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+limited+LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+(now - lastTime)+LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+intervalSeconds+LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+count+LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "")+maxCount);
	return limited;
  }
  public void reset() {
	count= 0;
	save();
  }

  public void setMaxCount(int maxCount) {
	this.maxCount= maxCount;
  }

  public void setIntervalSeconds(int intervalSeconds) {
	this.intervalSeconds= intervalSeconds;
  }

  public void recordShown() {
	count++;
	lastTime= System.currentTimeMillis();
	save();
  }

  public boolean canShow() {
	return !isLimited();
  }
}
