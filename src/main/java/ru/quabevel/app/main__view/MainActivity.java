package ru.quabevel.app.main__view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.auth_view.AuthActivity;
import ru.quabevel.app.main__view.fragments_manager.CustomFragmentFactory;
import ru.quabevel.app.main__view.fragments_manager.FragmentManagerBean;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.main__view.version_manager.VersionService;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.TeacherPhoto;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.utils.view.ImageViewUtils;

/**
 * The app bar, buttons, factory and bean stay null until initializeActivity runs, which happens
 * only for a stored user with a token.
 */
@SuppressWarnings("PMD.SingularField")
public final class MainActivity extends AppCompatActivity {

  private TextView appBarTitle;
  private Button settingsButton, notificationButton;
  private CustomFragmentFactory cff;
  private FragmentManagerBean fragmentManagerBean;
  /**
   * Built in a field initializer so its permission launcher is registered before the activity is
   * started. AndroidX rejects registration after that point.
   */
  private final NotificationPermissionHelper notificationPermissionHelper =
      new NotificationPermissionHelper(this);

  public NotificationPermissionHelper getNotificationPermissionHelper() {
    return notificationPermissionHelper;
  }

  private int fragmentsCounter = 0;

  public int getFragmentsCounter() {
    return fragmentsCounter;
  }

  public void setFragmentsCounter(final int fragmentsCounter) {
    this.fragmentsCounter = fragmentsCounter;
  }

  /**
   * Installs the splash screen and lets the presenter decide whether to show the main screen or
   * the authorization page.
   *
   * @param savedInstanceState If the activity is being re-initialized after previously being shut
   *                           down, this Bundle contains the state; otherwise null.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // The splash screen must be installed before super.onCreate.
    SplashScreen.installSplashScreen(this);
    super.onCreate(savedInstanceState);
    MainPresenter mainPresenter = new MainPresenter(this);
    mainPresenter.showStartScreen();
  }

  /**
   * Builds the main screen for a logged-in user. Call setAppBarTitle and setButtonOnClickListener
   * only after this, since their views are assigned here.
   */
  public void initializeActivity(final User user) {
    setContentView(R.layout.activity_main);
    View bottomNav = findViewById(R.id.activity_main_constr_layout_bottom_navig);
    Button scheduleButton = bottomNav.findViewById(R.id.bottom_nav_button_schedule);
    scheduleButton.setOnClickListener(v -> onFragmentSelected(FragmentType.SCHEDULE));
    Button newsButton = bottomNav.findViewById(R.id.bottom_nav_button_news);
    newsButton.setOnClickListener(v -> onFragmentSelected(FragmentType.NEWS));
    final Button servicesButton = bottomNav.findViewById(R.id.bottom_nav_button_services);
    servicesButton.setOnClickListener(v -> onFragmentSelected(FragmentType.SERVICES));
    Button searchButton = bottomNav.findViewById(R.id.bottom_nav_button_search);
    searchButton.setOnClickListener(v -> onFragmentSelected(FragmentType.SEARCH));
    View appBar = findViewById(R.id.activity_main_frame_layout_app_bar);
    appBarTitle = appBar.findViewById(R.id.app_bar_text_title);
    settingsButton = appBar.findViewById(R.id.app_bar_button_settings);
    notificationButton = appBar.findViewById(R.id.app_bar_button_notifications);
    FragmentManager fm = getSupportFragmentManager();
    // A tap anywhere on the app bar outside its own buttons opens the profile.
    appBar.setOnClickListener(v -> onFragmentSelected(FragmentType.PROFILE));
    notificationButton.setOnClickListener(
        v -> onFragmentSelected(FragmentType.NOTIFICATION_SETTINGS));
    cff = new CustomFragmentFactory(appBar, bottomNav, this);
    fragmentManagerBean = FragmentManagerBean.getInstance(cff, this);
    // Registered before the first fragment load, so that load already reaches the bean's back
    // stack handling.
    fm.addOnBackStackChangedListener(() -> fragmentManagerBean.onBackStackChanged(fm));
    // Posted so the first screen, news, loads on a later message-loop turn rather than inside
    // onCreate.
    bottomNav.post(() -> onFragmentSelected(FragmentType.NEWS));
    ImageView imageView = findViewById(R.id.app_bar_image_user);
    TeacherPhoto photos = user.getUserPhoto();
    // With no photo the image view keeps whatever the layout gives it.
    if (photos != null) {
      ImageViewUtils.setEmployeePhoto(photos.getSmall(), imageView);
    }
    // The connection is checked by the first screen's load above, as on every navigation.
  }

  public void setAppBarTitle(final String title) {
    appBarTitle.setText(title);
  }

  /**
   * Replaces the current listener; a type with no matching case is ignored.
   */
  public void setButtonOnClickListener(final ButtonType buttonType,
      final View.OnClickListener listener) {
    switch (buttonType) {
      case SETTINGS:
        settingsButton.setOnClickListener(listener);
        break;
      case NOTIFICATIONS:
        notificationButton.setOnClickListener(listener);
        break;
      default:
        break;
    }
  }

  /**
   * Initializes the schedule fragment.
   *
   * <p>This method creates the schedule fragment with the {@code CustomFragmentFactory} and loads
   * it through the {@code FragmentManagerBean}. An empty map of additional parameters is passed to
   * the fragment.
   */
  private void setInitSchedule() {
    Map<FragmentParamKey, String> params = new HashMap<>();
    Fragment fragment = cff.getFragment(FragmentType.SCHEDULE, params);
    FragmentManager fm = getSupportFragmentManager();
    fragmentManagerBean.loadFragment(fragment, FragmentType.SCHEDULE.name(), fm);
  }

  /**
   * finish() keeps Back from returning to this activity, which has no content set on this path.
   */
  public void toAuthPage() {
    Intent intent = new Intent(this, AuthActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * Loads the fragment of the given type.
   *
   * <p>This method retrieves the fragment from the {@code CustomFragmentFactory} with an empty map
   * of additional parameters, loads it using the {@code FragmentManagerBean} and then checks the
   * internet connection.
   *
   * @param type to be loaded
   */
  public void onFragmentSelected(final FragmentType type) {
    // Fragments opened from navigation always get an empty parameter map.
    Map<FragmentParamKey, String> params = new HashMap<>();
    Fragment fragment = cff.getFragment(type, params);
    FragmentManager fm = getSupportFragmentManager();
    fragmentManagerBean.loadFragment(fragment, type.name(), fm);
    checkInternetConnection();
  }

  public void setFragment(final FragmentType type, final Map<FragmentParamKey, String> params) {
    FragmentManager fm = getSupportFragmentManager();
    fragmentManagerBean.setFragment(type, params, fm);
  }

  public void setFragmentWithTag(final FragmentType fragmentName, final String tag,
      final Map<FragmentParamKey, String> params) {
    FragmentManager fm = getSupportFragmentManager();
    fragmentManagerBean.setFragmentWithTag(fragmentName, tag, params, fm);
  }

  /**
   * Runs on every navigation. The version is fetched only when online; otherwise the no-internet
   * dialog is shown instead.
   */
  public void checkInternetConnection() {
    if (!NetworkUtils.isInternetAvailable(this)) {
      UIManager.showNoInternetDialog(this);
    } else {
      VersionService vcs = new VersionService(this);
      vcs.fetchVersion();
    }
  }
}
