/*
 * Maps the root and /index paths to the same tool/rs view, and turns the /400 error forward into a
 * browser redirect to a static error page.
 */
package com.ai.ipu.restful.control;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class GlobalController {

    @RequestMapping(value = "/index")
    public ModelAndView index() {
       ModelAndView mv = new ModelAndView("/tool/rs");
        return mv;
    }
    @RequestMapping(value = "/")
    public ModelAndView ipu() {
       ModelAndView mv = new ModelAndView("/tool/rs");
        return mv;
    }
    @RequestMapping(value = "/400")
    public ModelAndView badRequest() {  
       // The redirect prefix makes the browser fetch the static page in a new request, so the
       // address shown changes from /400.
       ModelAndView mv = new ModelAndView("redirect:/template/error.html");
        return mv;
    }

}
