// Plain billing stand-in: always answers unpaid. It stands in for the outside payment service
// (WeChat Pay or Alipay) that an account top-up would go through; no money is ever taken.
package standin.billing;

public class Billing {

    /**
     * Asks the payment service to take amount (yuan) for subject. Always false: not paid.
     */
    public static boolean pay(String subject, String amount) {
        return false;
    }
}
