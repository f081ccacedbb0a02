package MITI.bridges.oracle.odi.common;

import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.util.log.MIRLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Logs the progress of one import phase while it runs: every period it asks its context for the
 * message of its step and logs it when there is one; stop logs the last one.
 */
public class ProgressNotifier {
    /** Gives the progress text of a phase (empty when there is nothing to tell yet). */
    public interface IProgressNotifier {
        String getProgressMessage(int progStep);
    }

    private final int progStep;
    private final long periodMillis;
    private final String name;
    private IProgressNotifier context;
    private Timer timer;
    /** The logger of the import's thread, which the timer's thread logs to. */
    private final MIRLogger logger;

    /**
     * @param progStep the phase, as the context knows it
     * @param periodSeconds the seconds between two messages
     * @param name what the phase imports (for the thread's name)
     */
    public ProgressNotifier(int progStep, int periodSeconds, String name) {
        this.progStep = progStep;
        this.periodMillis = periodSeconds * 1000L;
        this.name = name;
        this.logger = MIRLogger.getLogger();
    }

    public void setNotificationContext(IProgressNotifier context) {
        this.context = context;
    }

    public void start() {
        timer = new Timer("ODI " + name + " progress", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyProgress();
            }
        }, periodMillis, periodMillis);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        notifyProgress();
    }

    private void notifyProgress() {
        if (context == null)
            return;
        String message = context.getProgressMessage(progStep);
        if (message != null && !message.isEmpty())
            MBI_ODI.MSG_PROGRESS.log(logger, message);
    }
}
