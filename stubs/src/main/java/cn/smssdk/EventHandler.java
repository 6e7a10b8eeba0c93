package cn.smssdk;

/**
 * Stand-in for the SMS verification service's callback (see README, stubs/): SMSSDK calls
 * afterEvent on every registered handler.
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
