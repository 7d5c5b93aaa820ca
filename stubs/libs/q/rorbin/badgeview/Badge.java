// Stands in for BadgeView (q.rorbin.badgeview): the settings of a bound badge.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
