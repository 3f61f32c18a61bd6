// Stand-in for Agora RTC 3.x (not served by any registry): models.UserInfo, the type of the
// onUserInfoUpdated argument.
package io.agora.rtc.models;

public class UserInfo {
}
