/*
 * Holds the conditions under which work may run: a network requirement, four device-state flags,
 * earliest and latest run times, and content URI triggers. It is built in three ways: from a
 * WorkSpecBuilder, which supplies only state and, from API 24, triggers; empty with defaults; or
 * by copying another instance. equals compares every field and hashCode folds the same fields, so
 * two specs with the same values behave as the same hash key.
 */
package app.work;

import android.os.Build;

public final class WorkSpec
{
    /**
     * Built once in the static block from a fresh builder, so it has NOT_REQUIRED, all flags
     * false, run times of -1 and an empty trigger set.
     */
    public static final WorkSpec DEFAULT_INSTANCE;
    public NetworkType state;
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresStorageNotLow;
    /**
     * -1 is the unset value every constructor assigns to both run times.
     */
    public long earliestRunTime;
    public long latestRunTime;
    public ContentUriTriggers contentTriggers;

    /**
     * Initial values are assigned first and then partly overwritten. Every flag ends false
     * whatever the builder holds, because WorkSpecBuilder carries only state and triggers.
     */
    public WorkSpec(WorkSpecBuilder workSpecBuilder) {
        state = NetworkType.NOT_REQUIRED;
        earliestRunTime = -1L;
        latestRunTime = -1L;
        contentTriggers = new ContentUriTriggers();

        requiresBatteryNotLow = false;
        requiresCharging = false;
        state = workSpecBuilder.state;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        // Below API 24 the builder's triggers are ignored and the spec keeps its own empty set.
        if (Build.VERSION.SDK_INT >= 24) {
            contentTriggers = workSpecBuilder.contentTriggers;
            earliestRunTime = -1L;
            latestRunTime = -1L;
        }
    }

    static {
       final WorkSpecBuilder builder = new WorkSpecBuilder();
        DEFAULT_INSTANCE = new WorkSpec(builder);

    }

    public WorkSpec() {
        state = NetworkType.NOT_REQUIRED;
        earliestRunTime = -1L;
        latestRunTime = -1L;
        contentTriggers = new ContentUriTriggers();
    }



    /**
     * Copies the four flags and state. contentTriggers becomes the same object as other's, so
     * adding a trigger through one spec shows in both. earliestRunTime and latestRunTime are not
     * copied and stay -1.
     */
    public WorkSpec(WorkSpec other) {
        state = NetworkType.NOT_REQUIRED;
        earliestRunTime = -1L;
        latestRunTime = -1L;
        contentTriggers = new ContentUriTriggers();
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresCharging = other.requiresCharging;
        state = other.state;
        requiresDeviceIdle = other.requiresDeviceIdle;
        requiresStorageNotLow = other.requiresStorageNotLow;
        contentTriggers = other.contentTriggers;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null)
            return false;
        Class<?> class1 = this.getClass();
        Class<?> class2 = obj.getClass();
        if(!class1.equals(class2))
            return false;
        WorkSpec other = (WorkSpec)obj;
        if(requiresBatteryNotLow != other.requiresBatteryNotLow)
            return false;
        if(requiresCharging != other.requiresCharging)
            return false;
        if(requiresDeviceIdle != other.requiresDeviceIdle)
            return false;
        if(requiresStorageNotLow != other.requiresStorageNotLow)
            return false;
        if(earliestRunTime != other.earliestRunTime)
            return false;
        if(latestRunTime != other.latestRunTime) {
            return false;
        }
        if (state != other.state) {
            return false;
        }
        // Ends with ContentUriTriggers.equals, which compares the trigger sets, so two specs
        // holding separate but equal sets are equal.
        return contentTriggers.equals(other.contentTriggers);
    }

    /**
     * Starts from state's hash and, for each field in turn, multiplies by 31 and adds 1 or 0 for a
     * flag, the folded long for a run time, and finally the triggers hash. With a run time of -1,
     * the fold gives (int)(-1 ^ 0xFFFFFFFFL) = 0.
     */
    @Override
    public final int hashCode(){
        int brBatteryInt = 1;
        int i = state.hashCode() * 31;
        if(requiresBatteryNotLow){
            brBatteryInt = 1;
        }else{
            brBatteryInt = 0;
        }
        int batteryInt = (i + brBatteryInt) * 31;
        int chargeInt;
        if(requiresCharging){
            chargeInt = 1;
        }else{
            chargeInt = 0;
        }
        int chargeInt1 = (batteryInt + chargeInt) * 31;
        int deviceInt;
        if(requiresDeviceIdle){
            deviceInt = 1;
        }else{
            deviceInt = 0;
        }
        int deviceInt1 = deviceInt +chargeInt1;
        int storageInt=0;
        int storgeLowInt = deviceInt1 * 31;
        if(requiresStorageNotLow){
            storageInt =1;
        }else{
            storageInt = 0;
        }
        int storageInt1 =  (storgeLowInt+storageInt) *31;
            long timeInt = this.earliestRunTime;
            long latestRunInt = this.latestRunTime;
            int hashCode = this.contentTriggers.hashCode();
            int endTimeInt  = storageInt1 +(int)(timeInt ^ (timeInt >>> 32));
                int latEndTime = endTimeInt * 31 + (int) (latestRunInt ^ (latestRunInt >>> 32));
         return latEndTime * 31 + hashCode;
    }
    /**
     * Carries only state and contentTriggers, starting at NOT_REQUIRED and an empty set; the
     * builder-taking WorkSpec constructor reads nothing else from it.
     */
    public static final class WorkSpecBuilder {
        public NetworkType state;
        public ContentUriTriggers contentTriggers;

        public WorkSpecBuilder() {
            this.state = NetworkType.NOT_REQUIRED;
            this.contentTriggers = new ContentUriTriggers();
        }
    }
}
