/*
 * Hosts AttemtedTestFragment in the attempterd_test_fragment container.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.EdugorillaTest1.Fragments.AttemtedTestFragment;
import com.app.EdugorillaTest1.R;

public class Attmpted_test_activty extends EduGorillaBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attmpted_test_activty);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AttemtedTestFragment attemtedTestFragment = new AttemtedTestFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.attempterd_test_fragment, attemtedTestFragment);
            transaction.commit();
        }
    }
}
