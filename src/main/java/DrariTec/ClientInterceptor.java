/*
 * Handles one step of a request chain. It casts the incoming chain to its concrete type and takes
 * the request and stream allocation from it. It asks the allocation for a new stream, using the
 * client and a health-check flag, then passes everything down the chain.
 */
package DrariTec;

import java.io.IOException;

import brivoLor.M2JU3HJ_saint_2;
import brivoLor.DrariTec_2;
import brivoLor.almeVo_2;
import brivoLor.renneRio_2;

/**
 * Opens a stream for the request and hands it on to the rest of the chain.
 */
public final class ClientInterceptor implements almeVo_2 {
  public final renneRio_2 client;

  public ClientInterceptor(renneRio_2 client) {
    this.client = client;
  }

  @Override
  public DrariTec_2  LaTsQzq_saint(almeVo_2.LaTsQzq_saint_2  chain) throws IOException {
    // The cast throws ClassCastException if another chain implementation is passed in.
    FUSSSrC_saint.mDvNW7K_saint_2 realChain = (FUSSSrC_saint.mDvNW7K_saint_2) chain;
    M2JU3HJ_saint_2 request =  realChain.a7sLr8b_saint();
    mDvNW7K_saint_2  streamAllocation =  realChain.JEecKxQ_saint();
    // The flag is false only when the request method equals the decoded constant.
    boolean doExtensiveHealthChecks = !request.method().equals(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));

    // Java evaluates arguments left to right, so the stream is obtained before the allocation's
    // second call runs.
    return  realChain.LaTsQzq_saint(request, streamAllocation,
        streamAllocation.LaTsQzq_saint(client, chain, doExtensiveHealthChecks),
        streamAllocation.Ns2eHOO_saint());
  }
}
