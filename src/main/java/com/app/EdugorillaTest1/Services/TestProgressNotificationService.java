/*
 * Foreground service that keeps a custom notification with two progress rows, daily quiz and
 * practice test, each with a given/total label, a progress bar and a button. Every start command
 * rebuilds the expanded view from the intent extras, whose counts arrive as numeric strings, and
 * reposts it under the same id. The boolean array "notification_type" hides a row when its entry
 * is true: index 0 hides the quiz row and index 1 the test row. An empty array shows both.
 */
package com.app.EdugorillaTest1.Services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;

public class TestProgressNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        boolean [] notificationType;
        RemoteViews toggleScreen, toggleScreenCollapsed;

        // Counts are parsed with Integer.parseInt below, so every shown row needs both values to
        // be numeric. A missing extra reaches parseInt as null and throws NumberFormatException.
        String dailyQuizGiven   =   intent.getStringExtra("daily_quiz_given");
        String dailyQuizTotal   =   intent.getStringExtra("daily_quiz_total");

        String practiceTestGiven    =   intent.getStringExtra("practice_test_given");
        String practiceTestTotal    =   intent.getStringExtra("practice_test_total");

        // This extra must be present. When the array is non-empty, both index 0 and index 1 are
        // read, so it needs at least two entries.
        notificationType    =   intent.getBooleanArrayExtra("notification_type");


        // The Intent built here carries attemptTest and is bound to the attempt_test button. The
        // next one carries attemptQuiz and is bound to attempt_quiz.
        Intent notificationIntentDailyQuiz = new Intent(this, MainDashboard.class);
        notificationIntentDailyQuiz.putExtra("attemptTest", true);
        // Request codes 0 and 1 keep the two PendingIntents apart. Extras are ignored when
        // matching, so equal codes would make them one, and FLAG_UPDATE_CURRENT would give both
        // buttons the second set of extras.
        PendingIntent intentTest = PendingIntent.getActivity(this, 0, notificationIntentDailyQuiz, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent notificationIntentPracticeTest = new Intent(this, MainDashboard.class);
        notificationIntentPracticeTest.putExtra("attemptQuiz", true);
        PendingIntent intentQuiz = PendingIntent.getActivity(this, 1, notificationIntentPracticeTest, PendingIntent.FLAG_UPDATE_CURRENT);


        // The collapsed layout is used as is; only the expanded view gets click handlers, texts
        // and progress values.
        toggleScreenCollapsed =   new RemoteViews(getPackageName(), R.layout.test_custom_notification_collapsed);
        toggleScreen          =   new RemoteViews(getPackageName(), R.layout.test_custom_notification);

        toggleScreen.setOnClickPendingIntent(R.id.attempt_quiz, intentQuiz);
        toggleScreen.setOnClickPendingIntent(R.id.attempt_test, intentTest);

        if(notificationType.length > 0) {

            if (notificationType[0]) {
                // The shared divider is hidden whenever either row is hidden.
                toggleScreen.setViewVisibility(R.id.daily_quiz_text, View.GONE);
                toggleScreen.setViewVisibility(R.id.daily_quiz_progress, View.GONE);
                toggleScreen.setViewVisibility(R.id.daily_quiz_per, View.GONE);
                toggleScreen.setViewVisibility(R.id.attempt_quiz, View.GONE);
                toggleScreen.setViewVisibility(R.id.notification_line_divider, View.GONE);

            } else {
                toggleScreen.setTextViewText(R.id.daily_quiz_per, dailyQuizGiven + "/" + dailyQuizTotal);
                // setProgressBar takes max before progress, so given "3" and total "10" show
                // "3/10" with the bar at 3 of 10.
                toggleScreen.setProgressBar(R.id.daily_quiz_progress, Integer.parseInt(dailyQuizTotal), Integer.parseInt(dailyQuizGiven), false);
            }

            if (notificationType[1]) {
                toggleScreen.setViewVisibility(R.id.practice_test_text, View.GONE);
                toggleScreen.setViewVisibility(R.id.practice_test_progress, View.GONE);
                toggleScreen.setViewVisibility(R.id.practice_test_per, View.GONE);
                toggleScreen.setViewVisibility(R.id.attempt_test, View.GONE);
                toggleScreen.setViewVisibility(R.id.notification_line_divider, View.GONE);
            } else {
                toggleScreen.setTextViewText(R.id.practice_test_per, practiceTestGiven + "/" + practiceTestTotal);
                toggleScreen.setProgressBar(R.id.practice_test_progress, Integer.parseInt(practiceTestTotal), Integer.parseInt(practiceTestGiven), false);
            }

        }else{
            // With an empty array, both rows are filled and neither is hidden.
            toggleScreen.setTextViewText(R.id.practice_test_per,practiceTestGiven+"/"+practiceTestTotal);
            toggleScreen.setProgressBar(R.id.practice_test_progress, Integer.parseInt(practiceTestTotal), Integer.parseInt(practiceTestGiven), false);

            toggleScreen.setTextViewText(R.id.daily_quiz_per,dailyQuizGiven+"/"+dailyQuizTotal);
            toggleScreen.setProgressBar(R.id.daily_quiz_progress, Integer.parseInt(dailyQuizTotal), Integer.parseInt(dailyQuizGiven) , false);
        }


        // Posted on AppController.CHANNEL_ID with sound off, with the custom views framed by the
        // system decoration. On Android 8.0 and later, that channel must already be registered for
        // the notification to appear.
        Notification notification = new NotificationCompat.Builder(this, AppController.CHANNEL_ID)
                .setSmallIcon(R.drawable.sticky_notification_icon)
                .setCustomContentView(toggleScreenCollapsed)
                .setCustomBigContentView(toggleScreen)
                .setSound(null)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .build();

        // Id 1 is reused on every start, so each call updates the one ongoing notification instead
        // of adding another.
        startForeground(1, notification);

        // If the system kills the service, it is not recreated until a new start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
