/*
 * Declares one callback reporting whether a referral code is valid, along with the code.
 */
package velnenix.com.flyy.helpers;

public interface FlyyVerifyReferralCode {
    void isReferralCodeValid(boolean status,String referralCode);
}
