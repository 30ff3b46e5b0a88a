// Stand-in for the lanbelio feedback (customer-service) library (not served): a message of the chat client.
package com.lanbelio.feedback;

public class CustMessageBean {
}
