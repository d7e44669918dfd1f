/*
 * Debug screen that writes a fixed user record with id "13" to the local database and reads it
 * back, each on its own new thread, when the set or get button is clicked. The button fields and
 * the click routing to onViewClicked are wired by TestActivity_ViewBinding, which ButterKnife.bind
 * installs in onCreate.
 */
package com.lorsavik.jzzs.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.db.AppDatabase;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.util.LmLog;

public class TestActivity extends BaseActivity {

    Button set;
    Button get;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set:
                // Every click starts a fresh thread, so the database call stays off the UI thread;
                // nothing orders the threads, so a get can run before an earlier set has finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setData();

                    }
                }).start();
                break;
            case R.id.get:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }).start();
                break;
        }
    }

    private void getData() {
        // Looks up the same id "13" that setData writes; what is logged before any insert depends
        // on what the DAO returns for a missing row.
        LmLog.i("读取完毕", AppDatabase.getInstance().getUserModelDao().getUserModel("13"));
    }

    private void setData() {
        UserModel userModel = new UserModel();
        userModel.setUserId("13");
        userModel.setUserPhone("13800000000");
        userModel.setUserName("测试");
        userModel.setUserIcon("http://img.example/1.jpg");
        userModel.setVipType(2);
        userModel.setUserPetName("掏泥老师");
        AppDatabase.getInstance().getUserModelDao().insert(userModel);

        LmLog.i("插入完毕");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must follow setContentView, because the binding looks up the set and get views in the
        // content just inflated.
        ButterKnife.bind(this);
    }
}
