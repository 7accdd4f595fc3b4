package org.mitano.vo.das.engine.dASService.stubs;

/**
 * The createResource response: the endpoint reference of the new DAS resource.
 */
public class CreateResourceResponse implements java.io.Serializable {
    /**
     * The only part of the response; callers address the newly created DAS resource through it.
     */
    private org.apache.axis.message.addressing.EndpointReferenceType endpointReference;

    public org.apache.axis.message.addressing.EndpointReferenceType getEndpointReference() {
        return endpointReference;
    }

    public void setEndpointReference(org.apache.axis.message.addressing.EndpointReferenceType endpointReference) {
        this.endpointReference = endpointReference;
    }
}
