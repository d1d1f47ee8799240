package ir.braverix.driver;

/**
 * App-wide settings. Both addresses point at this machine by default; ApiClient copies baseUrl
 * when it loads.
 */
public class G {
    /** Base of the driver API; Retrofit requires the trailing '/'. */
    public static String baseUrl = "http://localhost:8080/";
    /** The wallet gateway page that PaymentFragment opens with the encoded amount, order id and key. */
    public static String paymentUrl = "http://localhost:8080/payment.php";
}
